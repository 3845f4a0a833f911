// The line chart that the three 24-hour pages share. Each point is {name, value: [time, number]}.
var chart, title = '';

function clear(text) {
    chart = chart || echarts.init(document.getElementById('chart'));
    title = text;
    chart.clear();
}

function line(name, data, yAxisIndex) {
    return {name: name, type: 'line', showSymbol: false, yAxisIndex: yAxisIndex || 0, data: data};
}

// Two invisible points that stretch the time axis over the whole day.
function anchor(points) {
    return {name: 'anchor', type: 'line', data: points, showSymbol: false, lineStyle: {opacity: 0}, tooltip: {show: false}};
}

function draw(series, legend, axisNames) {
    if (!chart) {
        clear(title);
    }
    chart.setOption({
        title: {text: title, left: 'center'},
        tooltip: {trigger: 'axis'},
        legend: {data: legend, top: 24},
        grid: {top: 64, left: 48, right: 48, bottom: 32},
        xAxis: {type: 'time'},
        yAxis: axisNames.map(function (name) {
            return {type: 'value', name: name};
        }),
        series: series
    });
}
